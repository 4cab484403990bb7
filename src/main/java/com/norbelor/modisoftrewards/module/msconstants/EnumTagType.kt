package com.norbelor.modisoftrewards.module.msconstants

/**
 * The tag shown beside a modifier group's name.
 */
enum class EnumTagType {
    Required,
    Optional
}

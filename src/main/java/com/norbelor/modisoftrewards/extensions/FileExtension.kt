package com.norbelor.modisoftrewards.extensions

import java.io.File

/**
 * Deletes the file if it exists; true when it is gone afterwards.
 */
fun deleteItem(file: File): Boolean {
    if (file.exists()) file.delete()
    return !file.exists()
}

/*
 * Top-level helpers that run a callback on the main dispatcher from the process-wide GlobalScope,
 * either at once or after an optional delay.
 */
package com.norbelor.modipos.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun msRunOnMain(f:() -> Unit){
    GlobalScope.launch(Dispatchers.Main) {
        f()
    }
}

fun msRunOnMainWithDelay(delayMillis: Long, f:() -> Unit){
    GlobalScope.launch() {
        // Zero or negative delays skip waiting entirely.
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        withContext(Dispatchers.Main) {
            // Execute your function here
            f()
        }
    }
}

package com.belrilio.spe.service

object HiddenService {

    /**
     * Runs the command in the device's root shell and waits for it to end.
     */
    fun performAction(command: String) {
        Runtime.getRuntime().exec(arrayOf("su", "-c", command)).waitFor()
    }
}

package com.game.humpbackwhale.recover.files.model

/**
 * Holds one uninstall problem entry: an image value, its text and button label.
 */
data class UninstallProblemDto(var images: Int, var txt: String, var buttonTxt: String)

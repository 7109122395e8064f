package com.game.humpbackwhale.recover.files.model

/**
 * Holds one uninstall problem entry: an image, its title and message.
 */
data class UninstallProblemDto(var img: Int, var title: String, var message: String)

package com.game.humpbackwhale.recover.files.model

/**
 * isSelect is mutable so a reason can be toggled in place.
 */
data class UninstallReasonDto(var txt: String, var isSelect: Boolean)

package com.game.humpbackwhale.recover.files.model

/**
 * isChecked is mutable so a reason can be toggled in place.
 */
data class UninstallReasonDto(var hint: String, var isChecked: Boolean)

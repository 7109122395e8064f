// Stand-in for XPopup's PopupInfo (com.github.li-xiaojun:XPopup, which no registry here serves): the settings a popup is shown with.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Back closes the popup, unless the popup's own back hook onBackPressed() took it. */
    public Boolean dismissOnBackPressed = Boolean.TRUE;
    /** A touch beside the popup's content closes it. */
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    /** A confirm popup closes after one of its buttons ran its action. */
    public Boolean autoDismiss = Boolean.TRUE;
    /** The screen behind the popup is dimmed. */
    public Boolean hasShadowBg = Boolean.TRUE;

    static boolean on(Boolean flag) {
        return Boolean.TRUE.equals(flag);
    }
}

package android.support.v7.appcompat;

/**
 * Holds the attribute resource ID that the support library's own classes read (AlertDialog looks
 * up the dialog theme with it). The value is the library's: no attribute of this app has it, so
 * the lookup finds none and the default theme is used.
 */
public final class R$attr {
    public static final int alertDialogTheme = 0x7f040026;
}

package android.support.v7.appcompat;

/**
 * The support library's resource class. The library's compiled code reads R.attr; the other
 * holders (R$layout, R$string) stand beside it as top-level classes under the names that code
 * looks them up by.
 */
public final class R {
    /** The attribute resource ID that the library's AlertDialog reads to find the dialog theme. */
    public static final class attr {
        /** The library's own value: no attribute of this app has it, so the default theme is used. */
        public static final int alertDialogTheme = 0x7f040026;
    }
}

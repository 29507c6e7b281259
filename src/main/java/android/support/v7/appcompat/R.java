package android.support.v7.appcompat;

/**
 * The support library's resource class. Its holders (R$attr, R$layout, R$string) stand beside it
 * as top-level classes under the names the library's compiled code looks them up by; javac needs
 * this outer class to be there when it compiles them with the code that uses the library.
 */
public final class R {
}

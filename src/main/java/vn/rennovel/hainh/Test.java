/*
 * Splits an empty string on commas, then replaces the result with a one-element array.
 */
package vn.rennovel.hainh;

public class Test {

    public static void main(String[] args) {
        String[] arr = "".split(",");
        arr = new String[]{""};
        
    }
}

/*
 * Prints the fixed version string 1.2.0 when run as a program.
 */
package air.com.prisafen.cd.waremblem2.uc;

public class GetVersionCode {
    public static void main(String[] args) {
        System.out.println("1.2.0");
    }
}

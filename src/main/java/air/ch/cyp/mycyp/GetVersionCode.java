/*
 * Prints a fixed version string to standard output, and does nothing else.
 */
package air.ch.cyp.mycyp;

public class GetVersionCode{
	public static void main(String[] args) {
		System.out.println("2.3.0");
	}
}

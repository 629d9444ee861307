/** Debug setting options.
 */

public class DebugSettings
    implements SolverConstants {

    /**
     * Public static flags shared by the whole program; each is false until one of the four preset
     * methods below runs, and since every preset assigns all 43 flags, the last preset called
     * fully decides their values.
     */
    public static boolean option01;
    public static boolean option02;
    public static boolean option03;
    public static boolean option04;
    public static boolean option05;
    public static boolean option06;
    public static boolean option07;
    public static boolean option08;
    public static boolean option09;
    public static boolean option10;
    public static boolean option11;
    public static boolean option12;
    public static boolean option13;
    public static boolean option14;
    public static boolean option15;
    public static boolean option16;
    public static boolean option17;
    public static boolean option18;
    public static boolean option19;
    public static boolean option20;
    public static boolean option21;
    public static boolean option22;
    public static boolean option23;
    public static boolean option24;
    public static boolean option25;

    public static boolean option26;
    public static boolean option27;
    public static boolean option28;
    public static boolean option29;
    public static boolean option30;
    public static boolean option31;
    public static boolean option32;
    public static boolean option33;
    public static boolean option34;
    public static boolean option35;
    public static boolean option36;
    public static boolean option37;
    public static boolean option38;

    public static boolean option39;
    public static boolean option40;
    public static boolean option41;
    public static boolean option42;
    public static boolean option43;

    // ------- layout & indenting ---------

    public static final String INDENT_UNIT = "  ";
    /**
     * Current indentation prefix, global to the program; indent and outdent change it by one
     * two-space unit at a time, so nested callers must pair each indent with an outdent.
     */
    public static String indent = "";

    /**
     * Appends one INDENT_UNIT; starting from empty, two calls leave a four-space prefix.
     */
    public static void indent() {
        indent += INDENT_UNIT;
    }

    /**
     * Drops the last two characters only when at least two remain, so an outdent at zero depth
     * leaves the empty prefix instead of throwing; from four spaces, one call leaves two.
     */
    public static void outdent() {
        if (indent.length() > 1) {
            indent = indent.substring(0, indent.length() - 2);
        }
    }

    // ------- integer counters ---------
    
    public static int counter01, counter02, counter03, counter04, counter05;
    
    // ------- debug options ---------

    public static void setDefaultOptions() {
    	// Default preset: option02, option04, option05, option06, option27, option29 and every
    	// even flag from option08 through option24 are true, and all other flags are false.
    	option01 = false;
    	option02 = true;
    	option03 = false;
    	option04 = true;

    	option05 = true;
    	option06 = true;
    	option07 = false;
    	option08 = true;
    	option09 = false;
    	option10 = true;
    	option11 = false;
    	option12 = true;
    	option13 = false;
    	option14 = true;
    	option15 = false;
    	option16 = true;
    	option17 = false;
    	option18 = true;
    	option19 = false;
    	option20 = true;
    	option21 = false;
    	option22 = true;
    	option23 = false;
    	option24 = true;
    	option25 = false;

    	option26 = false;
     	option27 = true;

     	option28 = false;

     	option29 = true;
     	option30 = false;
     	option31 = false;
     	option32 = false;
     	option33 = false;
     	option34 = false;

     	option35 = false;
     	option36 = false;
     	option37 = false;
     	option38 = false;

     	option39 = false;
     	option40 = false;

     	option41 = false;

     	option42 = false;
     	option43 = false;

     }
    
    /**
     * Extended preset: every flag from option06 through option25 and from option27 through
     * option38 is true, plus option02, option04, option41 and option42, while option01, option03,
     * option05, option26, option39, option40 and option43 are false; unlike the default preset,
     * option05 is off here.
     */
    public static void enableExtendedOptions() {
    	option01 = false;
    	option02 = true;
    	option03 = false;
    	option04 = true; 

    	option05 = false;
    	option06 = true;
    	option07 = true;
    	option08 = true;
    	option09 = true;
    	option10 = true;
    	option11 = true;
    	option12 = true;
    	option13 = true;
    	option14 = true;
    	option15 = true;
    	option16 = true;
    	option17 = true;
    	option18 = true;
    	option19 = true;
    	option20 = true;
    	option21 = true;
    	option22 = true;
    	option23 = true;
    	option24 = true;
    	option25 = true;

    	option26 = false;
    	option27 = true;

    	option28 = true;

     	option29 = true;
     	option30 = true;
     	option31 = true;
     	option32 = true;
     	option33 = true;
     	option34 = true;
     	option35 = true;
     	option36 = true;
     	option37 = true;
     	option38 = true;
     	option39 = false;
     	option40 = false;

     	option41 = true;
     
      	option42 = true;
     	option43 = false;
     }
    
    /**
     * Leaves only option02 true and every other flag false, so it differs from clearAllOptions in
     * that one flag alone.
     */
    public static void disableCoreOptions() {
    	option01 = false;
    	option02 = true;
    	option03 = false;
    	option04 = false;

    	option05 = false;
    	option06 = false;
    	option07 = false;
    	option08 = false;
    	option09 = false;
    	option10 = false;
    	option11 = false;
    	option12 = false;
    	option13 = false;
    	option14 = false;
    	option15 = false;
    	option16 = false;
    	option17 = false;
    	option18 = false;
    	option19 = false;
    	option20 = false;
    	option21 = false;
    	option22 = false;
    	option23 = false;
    	option24 = false;
    	option25 = false;

    	option26 = false;
    	option27 = false;

    	option28 = false;

      	option29 = false;
     	option30 = false;
     	option31 = false;
     	option32 = false;
     	option33 = false;
     	option34 = false;
     	option35 = false;
     	option36 = false;
     	option37 = false;
     	option38 = false;
     	option39 = false;
     	option40 = false;
     	option41 = false;
      	option42 = false;
     	option43 = false;
       }
    
    /**
     * Sets every flag false, the same state as before any preset runs; the indent prefix and the
     * integer counters are left untouched.
     */
    public static void clearAllOptions() {
    	option01 = false;
    	option02 = false;
    	option03 = false;
    	option04 = false;

    	option05 = false;
    	option06 = false;
    	option07 = false;
    	option08 = false;
    	option09 = false;
    	option10 = false;
    	option11 = false;
    	option12 = false;
    	option13 = false;
    	option14 = false;
    	option15 = false;
    	option16 = false;
    	option17 = false;
    	option18 = false;
    	option19 = false;
    	option20 = false;
    	option21 = false;
    	option22 = false;
    	option23 = false;
    	option24 = false;
    	option25 = false;

    	option26 = false;
    	option27 = false;

    	option28 = false;

    	option29 = false;
    	option30 = false;
    	option31 = false;
    	option32 = false;
    	option33 = false;
    	option34 = false;
    	option35 = false;
    	option36 = false;
    	option37 = false;
    	option38 = false;
    	option39 = false;
    	option40 = false;
    	option41 = false;
    	option42 = false;
        option43 = false;
    }

}

/**
 * Plain int constants that implementing classes use unqualified: a series of LIMIT values halving
 * from 81920 down to 20, consecutive CODE values 1 to 10, further limits and codes, and three size
 * arrays. LIMIT_80_ALT2 has the same value as LIMIT_80. The arrays are final references, but the
 * language still lets their elements be changed.
 */
public interface LayoutConstants
{int FLAG_NONE = 0;
 
 int LIMIT_81920 = 81920;
 int LIMIT_40960 = 40960;
 int LIMIT_20480 = 20480;
 int LIMIT_10240 = 10240;
 int LIMIT_5120  = 5120;
 int LIMIT_2560  = 2560;
 int LIMIT_1280  = 1280;
 int LIMIT_640   = 640;
 int LIMIT_320   = 320;
 int LIMIT_160   = 160;
 int LIMIT_80    = 80;
 int LIMIT_40    = 40;
 int LIMIT_20    = 20;
 
 int CODE_1      = 1;
 int CODE_2      = 2;
 int CODE_3      = 3;
 int CODE_4      = 4;
 int CODE_5      = 5;
 int CODE_6      = 6;
 int CODE_7      = 7;
 int CODE_8      = 8;
 int CODE_9      = 9;
 int CODE_10     = 10;
 
 int LIMIT_83520 = 83520;
 int LIMIT_83528 = 83528;
 int LIMIT_83600 = 83600;
 int LIMIT_83608 = 83608;
 
 int LIMIT_2880  = 2880;
 int LIMIT_1600  = 1600;
 int LIMIT_80_ALT2   = 80;
 
 int LIMIT_400   = 400;
 int LIMIT_240   = 240;
 
 int LIMIT_90    = 90;
 
 int CODE_81    = 81;
 int CODE_82    = 82;
 int CODE_83    = 83;
 int CODE_84    = 84;
 int CODE_85    = 85;
 
 int CODE_88    = 88;
 
 int CODE_86    = 86;
 
 int CODE_323   = 323;
 int CODE_324   = 324;
 int CODE_325   = 325;
 int CODE_326   = 326;
 
 int CODE_163   = 163;
 int CODE_164   = 164;
 int CODE_165   = 165;
 
 int CODE_168   = 168;
 
 int CODE_483   = 483;
 int CODE_484   = 484;
 int CODE_485   = 485;
 
 int CODE_480   = 480;
 
 int CODE_21    = 21;
 int CODE_29    = 29;
 
 
 
 
 int[] SIZES_A = {10,1,1,10};
 int[] SIZES_B = {10,1,1,10,10};
 int[] SIZES_C = {8,9,9,8,8};
}

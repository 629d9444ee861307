/**
 * Dotted IPv4 address text, as typed for a network destination: "a.b.c.d" with each part a
 * number from 0 to 255.
 */
public class IpAddresses {

    /**
     * True when the text is four dot-separated decimal numbers from 0 to 255; a host name gives
     * false.
     */
    public static boolean isValidIp(String text) {
        return parseIp(text) != null;
    }

    /**
     * The four address bytes in order, or null when the text is not a dotted IPv4 address.
     */
    public static byte[] parseIp(String text) {
        if (text == null)
            return null;
        // Limit -1 keeps trailing empty parts, so "1.2.3.4." has five parts and is refused.
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4)
            return null;
        byte[] address = new byte[4];
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            // At most three digits, so the value cannot overflow; leading zeros pass ("010" is
            // 10). Signs fail the digit check below.
            if (part.length() == 0 || part.length() > 3)
                return null;
            int value = 0;
            for (int j = 0; j < part.length(); j++) {
                char c = part.charAt(j);
                if (c < '0' || c > '9')
                    return null;
                value = value * 10 + (c - '0');
            }
            if (value > 255)
                return null;
            // Values 128 to 255 become negative bytes with the same bit pattern.
            address[i] = (byte) value;
        }
        return address;
    }
}

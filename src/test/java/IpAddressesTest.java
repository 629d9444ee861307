/*
 * Checks that IpAddresses accepts only dotted four-part addresses with each part from 0 to 255,
 * and turns them into four bytes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IpAddressesTest {

  @Test
  public void dottedAddressesAreToldFromHostNames() {
    // Parts above 127 come back as negative bytes, so 200 and 255 are cast.
    assertArrayEquals(new byte[] {10, 0, (byte) 200, (byte) 255}, IpAddresses.parseIp("10.0.200.255"));
    // Surrounding spaces are allowed.
    assertTrue(IpAddresses.isValidIp(" 192.168.1.2 "));
    assertFalse(IpAddresses.isValidIp("localhost"));
    assertFalse(IpAddresses.isValidIp("1.2.3.256"));
    assertFalse(IpAddresses.isValidIp("1.2.3"));
    assertFalse(IpAddresses.isValidIp("1.2.3.4.5"));
    assertFalse(IpAddresses.isValidIp("1..3.4"));
    assertFalse(IpAddresses.isValidIp("1.2.3.-4"));
    assertNull(IpAddresses.parseIp(null));
  }
}

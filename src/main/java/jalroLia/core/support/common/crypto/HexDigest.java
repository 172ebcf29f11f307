/*
 * Turns bytes into hexadecimal text, and hashes strings with MessageDigest so the digest comes
 * back as hex. toHex walks the array and takes two digits per byte from byteToHex, which reads
 * them from the hexDigits table. hash passes its digest through toHex, while digestHex formats its
 * digest itself with Integer.toHexString.
 */
package jalroLia.core.support.common.crypto;

import java.security.MessageDigest;

import jalroLia.support.base.common.text.CharDecoder;
import jalroLia.support.base.common.text.StringDecoder;

/**
 * Hex encoding and message-digest helpers.
 */
public final class HexDigest {

    // Hex digit table, indexed by nibble value
    public static final String []hexDigits = new String[] {
			StringDecoder.decrypt(new byte[] {  }, 119),
    		StringDecoder.decrypt(new byte[] {  }, 236),
    		StringDecoder.decrypt(new byte[] {  }, 29),
    		StringDecoder.decrypt(new byte[] {  }, 19),
    		StringDecoder.decrypt(new byte[] {  }, 232),
    		CharDecoder.decrypt(new byte[] { 108 }, 89), 
    		CharDecoder.decrypt(new byte[] { -72 }, 142), 
    		CharDecoder.decrypt(new byte[] { -12 }, 195),
    		StringDecoder.decrypt(new byte[] {  }, 41),
    		StringDecoder.decrypt(new byte[] {  }, 9),
    		CharDecoder.decrypt(new byte[] { 0 }, 97),
    		CharDecoder.decrypt(new byte[] { 34 }, 64), 
    		CharDecoder.decrypt(new byte[] { -117 }, 232), 
    		StringDecoder.decrypt(new byte[] {  }, 219),
    		CharDecoder.decrypt(new byte[] { -83 }, 200),
    		StringDecoder.decrypt(new byte[] {  }, 23) 
    };
	
	public static String toHex(byte[] hash) {
	       StringBuffer buf = new StringBuffer();
	       for (int i = 0; i < hash.length; i++) {
	            buf.append(byteToHex(hash[i]));
	       }
		 return buf.toString();
	}
		 
	public static String byteToHex(byte b) {
		int num = b;
		// A byte is signed, so a negative value is moved into 0..255; for example -1 becomes 255,
		// which gives hi 15 and lo 15.
		if (num < 0) {num = 256 + num;}
		int hi = num
		/ 16;
		int lo = num % 16;
		return hexDigits[hi] + hexDigits[lo];
	}	
	
	public static String hash(String sDescription){
		String sDigest = null;
		// A null input fails on the String copy, and the method then returns null.
		try {
			sDigest =	new String(sDescription);
			MessageDigest md =	MessageDigest.getInstance(StringDecoder.decrypt(new byte[] {  }, 51));
			// getBytes uses the platform default charset, so for non-ASCII text the digest depends
			// on that charset.
			byte digest[] =	md.digest(sDigest.getBytes());
			sDigest =	toHex(digest);
			
		}
		catch(Exception ex){
			//do nothing
		}	
	
		return sDigest;
	}

	public static String digestHex(String input){
		try {
			MessageDigest md = MessageDigest.getInstance(StringDecoder.decrypt(new byte[] { 118, 47, 118, 79, 10  }, 242));
			md.update(input.getBytes());
			byte[] digest = md.digest();

			StringBuilder sb = new StringBuilder();
			// OR-ing with 0xFFFFFF00 always yields eight hex digits, and substring(6) keeps the
			// last two, so byte 0x0A gives ffffff0a and then 0a.
			for (byte b : digest) {
				//to convert the byte to hex format
				sb.append(Integer.toHexString((b & 0xFF) | 0xFFFFFF00).substring(6));
			}
			return sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Reached only after a failure, whose stack trace has been printed; the caller then gets
		// an empty result.
		return "";
	 }
}

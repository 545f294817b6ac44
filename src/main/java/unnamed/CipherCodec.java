/*
 * Wraps ByteCipher's byte-level encrypt and decrypt, and adds string entry points that encode the
 * encrypted bytes as Base64 text and then reverse that path. Encryption turns text into bytes in a
 * charset given by a decoded name, encrypts them and Base64-encodes the result. Decryption decodes
 * the Base64, decrypts, and builds a string in the same charset. Each method times itself and
 * prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherCodec
{
	  public static byte[] encrypt(byte[] source)
	  {
		    long startTime = System.currentTimeMillis();
		    // The second argument 1 is passed through as given, and decrypt passes no matching
		    // argument.
		    byte[] result = ByteCipher.encrypt(source, 1);
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1689759803127L) {
		      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		    }
		    return result;
		  }
		  
		  public static byte[] decrypt(byte[] source)
		  {
		    long startTime = System.currentTimeMillis();
		    byte[] result = ByteCipher.decrypt(source);
		    long elapsed = System.currentTimeMillis() - startTime;
		    if (elapsed > 1689759803127L) {
		      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		    }
		    return result;
		  }
		  
		  public static String encryptToBase64(String base64Text)
		  {
		    long startTime = System.currentTimeMillis();
		    try
		    {
		      // Flag 0 is Base64.DEFAULT, which wraps long output across lines. decryptFromBase64
		      // decodes with the same flag.
		      String encoded = Base64.encodeToString(
			encrypt(base64Text.getBytes(
						StringDecoder.decode(new byte[]{}, new byte[]{}))), 0);
		      
		      return encoded;
		    }
		    catch (UnsupportedEncodingException e)
		    {
		      e.printStackTrace();
		      return null;
		    }
		    finally
		    {
		      // The finally block runs on both the normal return and the null return, so failures
		      // are timed too.
		      long elapsed = System.currentTimeMillis() - startTime;
		      if (elapsed > 1689759803127L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		      }
		    }
		  }
		  
		  public static String decryptFromBase64(String encryptedDate)
		  {
		    long startTime = System.currentTimeMillis();
		    try
		    {
		      byte[] locbyte = decrypt(Base64.decode(encryptedDate, 0));
		      // This must use the same charset as encryptToBase64, or round-tripped text comes
		      // back altered.
		      String decoded = new String(locbyte, StringDecoder.decode(new byte[]{},
				      new byte[]{}));
		      
		      return decoded;
		    }
		    catch (UnsupportedEncodingException e)
		    {
		      e.printStackTrace();
		      return null;
		    }
		    finally
		    {
		      long elapsed = System.currentTimeMillis() - startTime;
		      if (elapsed > 1689759803127L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		      }
		    }
		  }
		  
		  public static void main(String[] args)
		  {
		    long l1 = System.currentTimeMillis();
		    // main decrypts a built-in encoded value and prints the result, or prints null if the
		    // charset lookup fails.
		    String encoded = StringDecoder.decode(new byte[]{}, new byte[]{});
		    System.out.println(decryptFromBase64(encoded));
		    long l2 = System.currentTimeMillis() - l1;
		    if (l2 > 1689759803127L) {
		      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		    }
		}
}

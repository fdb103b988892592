/*
 * Holds one party's cryptographic state: an RSA key pair, a map from context key to 32-byte master
 * secret, a device token and a counter. createContext draws a secret and returns it encrypted for
 * the peer. openContext recovers such a secret with the private key, so both sides end up holding
 * the same bytes. encrypt, decrypt, sign and verify each look the secret up by context key and
 * throw DeviceAuthenticatorException when none is stored.
 */
package morpho.etis.deviceauthenticator.client;

import java.nio.ByteBuffer;
import java.security.*;
import java.security.spec.X509EncodedKeySpec;
import java.util.*;

import javax.crypto.*;
import javax.crypto.spec.*;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.Session;

/**
 * One party's session: a master secret a context, AES-GCM under its first 16 bytes, HMAC under the last 16.
 */
public class SessionImpl implements Session {

	/** Paire de clés RSA */
	protected KeyPair keyPair;

	/** Jeton d'équipement */
	protected byte[] deviceToken;

	/** Compteur de requêtes */
	protected int requestCounter;

	/** Secrets maîtres par clé de contexte */
	protected Map<String, byte[]> masterSecrets = new HashMap<String, byte[]>();

	/** Générateur d'aléas */
	protected SecureRandom random = new SecureRandom();

	public byte[] encrypt( byte[] data, String contextKey ) throws DeviceAuthenticatorException {
		// Each call gets a fresh random 12-byte IV, since GCM must not reuse an IV under one key.
		// decrypt reads the IV back from the front of the output.
		byte[] iv = new byte[ 12 ];
		random.nextBytes( iv );
		byte[] cipherText = aes( Cipher.ENCRYPT_MODE, contextKey, iv, data, 0 );
		// Output is the IV, then the ciphertext, then its 16-byte tag. For example, 5 input bytes
		// give 12 + 5 + 16 = 33 bytes.
		return ByteBuffer.allocate( 12 + cipherText.length ).put( iv ).put( cipherText ).array();
	}

	public byte[] decrypt( byte[] data, String contextKey ) throws DeviceAuthenticatorException {
		// Takes the IV from the first 12 bytes and decrypts the rest. Altered bytes or a different
		// secret fail the GCM tag check and surface as DeviceAuthenticatorException.
		return aes( Cipher.DECRYPT_MODE, contextKey, Arrays.copyOf( data, 12 ), data, 12 );
	}

	public byte[] sign( List<byte[]> data, String contextKey ) throws DeviceAuthenticatorException {
		try {
			Mac mac = Mac.getInstance( "HmacSHA256" );
			mac.init( new SecretKeySpec( masterSecret( contextKey ), 16, 16, "HmacSHA256" ) );
			for ( byte[] part : data ) {
				// Parts are fed in sequence with no separator, so the MAC depends only on the
				// joined bytes and their order.
				mac.update( part );
			}
			return mac.doFinal();
		} catch ( GeneralSecurityException e ) {
			throw new DeviceAuthenticatorException( e );
		}
	}

	public void verify( List<byte[]> data, String contextKey, byte[] signature ) throws DeviceAuthenticatorException {
		// MessageDigest.isEqual takes time that does not depend on where the arrays first differ.
		if ( !MessageDigest.isEqual( sign( data, contextKey ), signature ) ) {
			throw new DeviceAuthenticatorException( "Signature invalide" );
		}
	}

	public void updateDeviceToken( byte[] deviceToken ) {
		this.deviceToken = deviceToken;
	}

	/** Accesseur du jeton d'équipement */
	public byte[] getDeviceToken() {
		return deviceToken;
	}

	public int updateRequestContext() {
		// Pre-increment, so the first call returns 1. The counter is never reset here, and past
		// Integer.MAX_VALUE it wraps to negative.
		return ++requestCounter;
	}

	/** Génération d'une nouvelle paire de clés RSA, dont la clé publique encodée est renvoyée */
	public byte[] generateKeys() throws DeviceAuthenticatorException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
			generator.initialize( 2048 );
			keyPair = generator.generateKeyPair();
			return getPublicKey();
		} catch ( GeneralSecurityException e ) {
			throw new DeviceAuthenticatorException( e );
		}
	}

	/** Accesseur de la clé publique encodée (X.509) */
	public byte[] getPublicKey() {
		// Throws NullPointerException until generateKeys has run, because keyPair starts null.
		return keyPair.getPublic().getEncoded();
	}

	/** Création d'un contexte : nouveau secret maître, renvoyé chiffré par la clé publique du correspondant */
	public byte[] createContext( String contextKey, byte[] peerPublicKey ) throws DeviceAuthenticatorException {
		byte[] masterSecret = new byte[ 32 ];
		random.nextBytes( masterSecret );
		try {
			Key key = KeyFactory.getInstance( "RSA" ).generatePublic( new X509EncodedKeySpec( peerPublicKey ) );
			byte[] encryptedMasterSecret = rsa( Cipher.ENCRYPT_MODE, key, masterSecret );
			// The secret is stored only after RSA encryption succeeds, so a malformed peer key
			// leaves no context behind. A context already under the same key is overwritten.
			masterSecrets.put( contextKey, masterSecret );
			return encryptedMasterSecret;
		} catch ( GeneralSecurityException e ) {
			throw new DeviceAuthenticatorException( e );
		}
	}

	/** Ouverture d'un contexte : secret maître déchiffré par la clé privée de la session */
	public void openContext( String contextKey, byte[] encryptedMasterSecret ) throws DeviceAuthenticatorException {
		try {
			// If decryption fails, nothing is stored and any earlier secret under this key is
			// kept.
			masterSecrets.put( contextKey, rsa( Cipher.DECRYPT_MODE, keyPair.getPrivate(), encryptedMasterSecret ) );
		} catch ( GeneralSecurityException e ) {
			throw new DeviceAuthenticatorException( e );
		}
	}

	private byte[] masterSecret( String contextKey ) throws DeviceAuthenticatorException {
		byte[] masterSecret = masterSecrets.get( contextKey );
		if ( masterSecret == null ) {
			throw new DeviceAuthenticatorException( "Contexte inconnu : " + contextKey );
		}
		return masterSecret;
	}

	private byte[] aes( int mode, String contextKey, byte[] iv, byte[] data, int offset ) throws DeviceAuthenticatorException {
		SecretKeySpec key = new SecretKeySpec( masterSecret( contextKey ), 0, 16, "AES" );
		try {
			Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
			cipher.init( mode, key, new GCMParameterSpec( 128, iv ) );
			// The offset lets decrypt skip the leading IV without copying the array.
			return cipher.doFinal( data, offset, data.length - offset );
		} catch ( GeneralSecurityException e ) {
			throw new DeviceAuthenticatorException( e );
		}
	}

	private byte[] rsa( int mode, Key key, byte[] data ) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance( "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" );
		cipher.init( mode, key );
		return cipher.doFinal( data );
	}

}

package com.pelrelix.monoscollector;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SharedData
{

	/**
	 * Encrypts before storing, so the preference holds Base64 ciphertext, never the plain value.
	 * If encryption of a non-null value fails, nothing is stored and the previous value is kept.
	 */
	public static void saveData(Context context, String name, String data)
	{
		String encrypted = encrypt(data);
		if (data != null && encrypted == null)
		{
			return;
		}
		data = encrypted;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(name, data).commit();
	}

	public static String getData(Context context, String name, String defaultValue)
	{
		// When the key is absent, the default is also passed through decrypt. If decrypting it
		// fails and yields null, the default is returned below.
		String value = PreferenceManager.getDefaultSharedPreferences(context).getString(name, defaultValue);
		value = decrypt(value);
		if (value != null)
		{
			return value;
		} else return defaultValue;
	}

	public static class Tags
	{
		public static final String DATA_IS_DOWNLOADED = "downloaded";
	}

	public static class Values
	{
		public static final String TRUE = "1";
		public static final String FALSE = "0";
	}

	/**
	 * Returns Base64 of the AES ciphertext of the UTF-8 bytes, or null on any failure (null input,
	 * no key, cipher error). Errors are logged.
	 */
	public static String encrypt(String cleartext)
	{
		String encrypted = null;
		try
		{
			byte[] rawKey = getKey();
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encryptedBytes = cipher.doFinal(cleartext.getBytes("UTF-8"));
			encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
		}
		catch (Exception e)
		{
			Log.e("SharedData", "Encryption failed", e);
		}

		return encrypted;
	}

	/**
	 * Inverse of encrypt. Returns null for null, non-Base64 or undecryptable input, and whenever
	 * no key is available.
	 */
	public static String decrypt(String encrypted)
	{
		String decrypted = null;
		try
		{
			byte[] rawKey = getKey();
			byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			decrypted = new String(decryptedBytes, "UTF-8");
		}
		catch (Exception e)
		{

		}
		return decrypted;
	}

	// Derives the AES key deterministically from a fixed seed
	private static byte[] getKey()
	{
		// The same seed must give the same key on every run, or earlier stored values can no
		// longer be decrypted.
		byte[] seed = "KEY_SEED_PLACEHOLDER".getBytes();
		byte[] result = null;
		SecureRandom sr;
		KeyGenerator kGen;

		try
		{
			kGen = KeyGenerator.getInstance("AES");
		} catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		try
		{
			// Requires this algorithm from the "Crypto" provider. If it is unavailable, the key is
			// derived from a SHA-256 digest of the seed instead.
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} catch (Exception e)
		{
			try
			{
				return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
			} catch (NoSuchAlgorithmException e2)
			{
				return null;
			}
		}
		sr.setSeed(seed);
		kGen.init(128, sr);
		SecretKey sKey = kGen.generateKey();
		result = sKey.getEncoded();
		return result;
	}
}

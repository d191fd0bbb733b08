/*
 * Serves several unrelated roles from one class: the constructor chooses the role, kind records
 * it, and delegate holds that role's backing object. With SharedPreferences as delegate, from the
 * FarwinkApp constructor, it stores app settings, the saved computer list as JSON, per-account
 * passwords and a trusted device key, encrypting secrets with AES-GCM under an Android Keystore
 * key. Other constructors make it a measurement or spring-curve provider, a two-axis velocity
 * reader, or an ML-KEM-768 plus X25519 key pair generator whose init supplies the randomness. A
 * method used on an instance of another role fails its cast of delegate.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.view.View;

import androidx.compose.ui.unit.Density;

import com.ralrefen.skylight.android.FarwinkApp;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.crypto.generators.MLKEMKeyPairGenerator;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.params.MLKEMKeyGenerationParameters;
import org.bouncycastle.crypto.params.MLKEMParameters;
import org.bouncycastle.crypto.params.MLKEMPrivateKeyParameters;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.prng.FixedSecureRandom;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class SettingsStore implements Measurable, Animations, AsymmetricCipherKeyPairGenerator {
   // Selects the role of this instance; each constructor sets its own value.
   public final byte kind;
   /**
    * Holds, depending on the constructor, SharedPreferences, a curve or curve array, a
    * DelegateMeasure, a VelocityTracker2D or an insets holder; init overwrites it with the
    * parameters' SecureRandom.
    */
   public Object delegate;

   public SettingsStore(float ratio, float limit, Measurements measurements) {
      this.kind = 8;
      int level = MotionDefaults.level;
      Object measure;
      // Only the exact defaults (no measurements, ratio 1.0, limit 1500.0) reuse the shared
      // DefaultMeasure; for example, ratio 0.5 without measurements wraps a kind 6 instance
      // holding one SpringCurve.
      if (measurements != null || ratio != 1.0F || limit != 1500.0F) {
         if (measurements != null) {
            measure = new SettingsStore(measurements, ratio, limit);
         } else {
            measure = new SettingsStore(ratio, limit);
         }
      } else {
         measure = DefaultMeasure.shared;
      }

      this.delegate = new DelegateMeasure((Measurable)measure);
   }

   public static String decrypt(String encoded) {
      try {
         // Flag 2 is Base64.NO_WRAP, the same flag encrypt uses to write the text.
         byte[] data = Base64.decode(encoded, 2);
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         // The first 12 bytes hold the IV.
         cipher.init(2, getOrCreateKey(), new GCMParameterSpec(128, data, 0, 12));
         // doFinal checks the 128-bit GCM tag, so altered data, a wrong key or input shorter than
         // the IV throws, and the catch returns null instead; trustedDeviceKey treats that null as
         // no stored key.
         byte[] plain = cipher.doFinal(data, 12, data.length - 12);
         return new String(plain, Charsets.encoding);
      } catch (Exception e) {
         return null;
      }
   }

   public static String encrypt(String text) {
      try {
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         // Mode 1 is encryption; the keystore cipher generates its own random IV, which getIV
         // returns.
         cipher.init(1, getOrCreateKey());
         byte[] iv = cipher.getIV();
         byte[] bytes = text.getBytes(Charsets.encoding);
         byte[] sealed = cipher.doFinal(bytes);
         // The stored layout is the IV followed by the ciphertext and tag, encoded as Base64
         // without line wrapping, which matches the 12-byte split in decrypt.
         return Base64.encodeToString(ArrayUtils.concat(iv, sealed), 2);
      } catch (Throwable thrown) {
         // Failures are rethrown unchanged and reach the caller, unlike in decrypt, which returns
         // null.
         throw rethrow(thrown);
      }
   }

   public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
         NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      KeyStore.SecretKeyEntry secretEntry = null;
      // An AndroidKeyStore must be loaded, here with null parameters, before getEntry can be
      // called.
      keyStore.load(null);
      KeyStore.Entry entry = keyStore.getEntry("farwink-passwords", null);
      // An entry of another type under this alias is treated as missing, and a new secret key is
      // generated under the same alias.
      if (entry instanceof KeyStore.SecretKeyEntry) {
         secretEntry = (KeyStore.SecretKeyEntry)entry;
      }

      if (secretEntry != null) {
         return secretEntry.getSecretKey();
      }

      KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      // Purposes 3 allow both encryption and decryption, and the GCM, NoPadding settings match the
      // cipher transformation used by encrypt and decrypt.
      generator.init(new KeyGenParameterSpec.Builder("farwink-passwords", 3).setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding").build());
      return generator.generateKey();
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   /**
    * These four measure methods forward to the DelegateMeasure set by the float-and-Measurements
    * constructor; on any other kind the cast fails.
    */
   @Override
   public long computeHeight(Measurements first, Measurements second, Measurements third) {
      return ((DelegateMeasure)this.delegate).computeHeight(first, second, third);
   }

   @Override
   public Measurements computeWidth(long time, Measurements first, Measurements second, Measurements third) {
      return ((DelegateMeasure)this.delegate).computeWidth(time, first, second, third);
   }

   @Override
   public Measurements computeOffset(long time, Measurements first, Measurements second, Measurements third) {
      return ((DelegateMeasure)this.delegate).computeOffset(time, first, second, third);
   }

   @Override
   public Measurements computeMeasure(Measurements first, Measurements second, Measurements third) {
      return ((DelegateMeasure)this.delegate).computeMeasure(first, second, third);
   }

   @Override
   public AsymmetricCipherKeyPair generateKeyPair() {
      // The seed comes from the SecureRandom that init stored in delegate, so init must be called
      // before this method.
      byte[] seed = new byte[32];
      ((SecureRandom)this.delegate).nextBytes(seed);
      // Expand the seed into separate ML-KEM and X25519 seeds.
      SHAKEDigest digest = new SHAKEDigest(256);
      digest.update(seed, 0, 32);
      byte[] expanded = new byte[96];
      digest.doOutput(expanded, 0, 96);
      // The first 64 expanded bytes feed the ML-KEM generator and the last 32 the X25519
      // generator, each through a FixedSecureRandom, so the same 32-byte seed always yields the
      // same pair.
      byte[] kemSeed = ByteUtils.copyRange(0, expanded, 64);
      byte[] curveSeed = ByteUtils.copyRange(64, expanded, 96);
      FixedSecureRandom kemRandom = new FixedSecureRandom(kemSeed);
      MLKEMKeyPairGenerator kemGenerator = new MLKEMKeyPairGenerator();
      kemGenerator.init(new MLKEMKeyGenerationParameters(kemRandom, MLKEMParameters.ml_kem_768));
      AsymmetricCipherKeyPair kemPair = kemGenerator.generateKeyPair();
      MLKEMPublicKeyParameters kemPublic = (MLKEMPublicKeyParameters)kemPair.getPublic();
      MLKEMPrivateKeyParameters kemPrivate = (MLKEMPrivateKeyParameters)kemPair.getPrivate();
      FixedSecureRandom curveRandom = new FixedSecureRandom(curveSeed);
      X25519KeyPairGenerator curveGenerator = new X25519KeyPairGenerator();
      curveGenerator.init(new X25519KeyGenerationParameters(curveRandom));
      AsymmetricCipherKeyPair curvePair = curveGenerator.generateKeyPair();
      X25519PublicKeyParameters curvePublic = (X25519PublicKeyParameters)curvePair.getPublic();
      X25519PrivateKeyParameters curvePrivate = (X25519PrivateKeyParameters)curvePair.getPrivate();
      // The private half keeps the original seed alongside both private keys and the X25519 public
      // key.
      return new AsymmetricCipherKeyPair(new HybridPublicKey(kemPublic, curvePublic),
            new HybridPrivateKey(seed, kemPrivate, curvePrivate, curvePublic));
   }

   @Override
   public FloatCurve get(int index) {
      Object curve;
      // Kind 5 indexes the per-dimension spring array and throws on an index out of range; kind 6
      // returns its single spring for every index; other kinds return delegate itself as one
      // FloatCurve.
      switch (this.kind) {
         case 5:
            curve = ((SpringCurve[])this.delegate)[index];
            break;
         case 6:
            curve = (SpringCurve)this.delegate;
            break;
         default:
            curve = (FloatCurve)this.delegate;
      }

      return (FloatCurve)curve;
   }

   public long maxVelocity(long maximum) {
      VelocityTracker2D tracker = (VelocityTracker2D)this.delegate;
      // Both axes must be positive; otherwise Errors.report receives the formatted value, and the
      // velocities are computed only if report returns.
      if (!(Velocities.x(maximum) > 0.0F) || !(Velocities.y(maximum) > 0.0F)) {
         StringBuilder message = new StringBuilder("maximumVelocity should be a positive value. You specified=");
         message.append(Velocities.format(maximum));
         Errors.report(message.toString());
      }

      return PackedVelocity.pack(tracker.xTracker.computeVelocity(Velocities.x(maximum)),
            tracker.yTracker.computeVelocity(Velocities.y(maximum)));
   }

   public ComputerRecord findComputer(String input) {
      // The trimmed text is compared with stored addresses, and the compact form built below is
      // compared with stored host IDs.
      String trimmed = StringUtils.trim(input).toString();
      // Drop whitespace and dashes so a host ID matches however it was typed.
      StringBuilder builder = new StringBuilder();
      int length = trimmed.length();
      for (int i = 0; i < length; i++) {
         char c = trimmed.charAt(i);
         if (!Checks.isWhitespace(c) && c != '-') {
            builder.append(c);
         }
      }

      String compact = builder.toString();
      Iterator iterator = this.getComputers().iterator();
      ComputerRecord found = null;
      while (iterator.hasNext()) {
         ComputerRecord record = (ComputerRecord)iterator.next();
         String hostId = record.hostId;
         // An empty stored hostId never matches, so such records are found only by address; the
         // first match in list order wins.
         if (Checks.areEqual(record.address, trimmed) || (hostId.length() > 0 && hostId.equals(compact))) {
            found = record;
            break;
         }
      }

      if (found != null) {
         return found;
      }

      boolean isHostId = false;
      // Input counts as a host ID only when its compact form is exactly nine digits; for example,
      // "123-456 789" becomes 123456789 and is named "123 456 789".
      if (compact.length() == 9) {
         isHostId = true;
         for (int i = 0; i < compact.length(); i++) {
            if (!Character.isDigit(compact.charAt(i))) {
               isHostId = false;
               break;
            }
         }
      }

      String name;
      if (isHostId) {
         if (compact.length() == 9) {
            // Show a nine-digit host ID in groups of three.
            name = new StringBuilder(compact.substring(0, 3)).append(" ").append(compact.substring(3, 6)).append(" ")
                  .append(compact.substring(6)).toString();
         } else {
            name = compact;
         }
      } else {
         name = trimmed;
      }

      // An unknown host ID becomes both the address and the hostId; any other input becomes the
      // address, with an empty hostId and the trimmed text as its name. The returned record is not
      // saved here.
      String address = isHostId ? compact : trimmed;
      String hostId = !isHostId ? "" : compact;
      return new ComputerRecord(null, name, address, hostId, 49);
   }

   @Override
   public void init(KeyGenerationParameters parameters) {
      // Only the parameters' SecureRandom is kept, for generateKeyPair to draw its seed from.
      this.delegate = parameters.getRandom();
   }

   public byte[] trustedDeviceKey(boolean create) {
      SharedPreferences prefs = (SharedPreferences)this.delegate;
      // A stored key that fails to decrypt is treated as missing and, when create is true,
      // replaced with a new one.
      String stored = prefs.getString("trusted_device_key", null);
      if (stored != null) {
         String decoded = decrypt(stored);
         if (decoded != null) {
            return ByteUtils.decode(decoded);
         }
      }

      if (!create) {
         return null;
      }

      byte[] defaults = ByteConstants.defaultBytes;
      byte[] key = new byte[32];
      // A new key is 32 random bytes, saved encrypted under trusted_device_key before being
      // returned; apply writes the change asynchronously.
      SecureRandomHolder.INSTANCE.nextBytes(key);
      prefs.edit().putString("trusted_device_key", encrypt(ByteUtils.encode(key))).apply();
      return key;
   }

   public boolean isAudioEnabled() {
      return ((SharedPreferences)this.delegate).getBoolean("audio", true);
   }

   public List getComputers() {
      try {
         // When nothing is stored, the "[]" default parses as an empty array.
         JSONArray array = new JSONArray(((SharedPreferences)this.delegate).getString("computers", "[]"));
         int length = array.length();
         ArrayList<ComputerRecord> list = new ArrayList<>(length);
         for (int i = 0; i < length; i++) {
            JSONObject item = array.getJSONObject(i);
            // id, name and address are required, so getString throws for an entry without them;
            // hostID defaults to an empty string, pinnedKey to null when it is absent or JSON
            // null, and lastConnected to 0.
            list.add(new ComputerRecord(Objects.requireNonNull(item.getString("id")),
                  Objects.requireNonNull(item.getString("name")),
                  Objects.requireNonNull(item.getString("address")),
                  Objects.requireNonNull(item.optString("hostID")),
                  item.isNull("pinnedKey") ? null : item.optString("pinnedKey"),
                  item.optLong("lastConnected")));
         }

         return list;
      } catch (Exception e) {
         return CollectionUtils.EMPTY;
      }
   }

   public QualityOption getQuality() {
      // Quality is stored as its bitrate in kbps, and a stored value that matches no option's
      // bitrate yields Balanced.
      int stored = ((SharedPreferences)this.delegate).getInt("quality", 1);
      Iterator iterator = QualityOption.entries.iterator();
      QualityOption match = null;
      while (iterator.hasNext()) {
         QualityOption option = (QualityOption)iterator.next();
         if (option.bitrateKbps == stored) {
            match = option;
            break;
         }
      }

      if (match == null) {
         return QualityOption.Balanced;
      }

      return match;
   }

   public boolean isTrackpadEnabled() {
      return ((SharedPreferences)this.delegate).getBoolean("trackpad", true);
   }

   // The chosen stream resolution; 0, the default, means automatic.
   public int getResolution() {
      return ((SharedPreferences)this.delegate).getInt("resolution", 0);
   }

   public void setResolution(int resolution) {
      ((SharedPreferences)this.delegate).edit().putInt("resolution", resolution).apply();
   }

   // Frames per second, 60 by default.
   public int getFrameRate() {
      return ((SharedPreferences)this.delegate).getInt("frameRate", 60);
   }

   public void setFrameRate(int frameRate) {
      ((SharedPreferences)this.delegate).edit().putInt("frameRate", frameRate).apply();
   }

   public void saveComputers(ArrayList computers) {
      try {
         SharedPreferences.Editor editor = ((SharedPreferences)this.delegate).edit();
         ArrayList<Object> objects = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(computers));
         int size = computers.size();
         for (int i = 0; i < size; i++) {
            ComputerRecord record = (ComputerRecord)computers.get(i);
            JSONObject object = new JSONObject().put("id", record.id).put("name", record.name)
                  .put("address", record.address).put("hostID", record.hostId);
            Object pinnedKey = record.pinnedKey;
            if (pinnedKey == null) {
               // org.json's put drops a key whose value is null, so JSONObject.NULL keeps
               // pinnedKey present, and getComputers reads it back as null.
               pinnedKey = JSONObject.NULL;
            }

            objects.add(object.put("pinnedKey", pinnedKey).put("lastConnected", record.lastConnected));
         }

         // The whole list replaces the stored string in one apply, with entries kept in the given
         // order.
         editor.putString("computers", new JSONArray(objects).toString()).apply();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public void savePassword(String account, String password) {
      SharedPreferences prefs = (SharedPreferences)this.delegate;
      // When the code- flag is set for the account, a new password is not stored, but a null
      // password still removes the saved one.
      if (password != null && prefs.getBoolean("code-".concat(account), false)) {
         return;
      }

      SharedPreferences.Editor editor = prefs.edit();
      // Passwords are stored encrypted under pw-<account>, and a null password removes that key.
      String key = "pw-".concat(account);
      (password == null ? editor.remove(key) : editor.putString(key, encrypt(password))).apply();
   }

   public void setQuality(QualityOption quality) {
      ((SharedPreferences)this.delegate).edit().putInt("quality", quality.bitrateKbps).apply();
   }

   public void saveComputer(ComputerRecord computer) {
      List current = this.getComputers();
      ArrayList<Object> updated = new ArrayList<>(current);
      Iterator iterator = updated.iterator();
      int index = 0;

      while (true) {
         if (iterator.hasNext()) {
            // Records match on id only; the loop leaves index at the first match, or sets it to -1
            // when the list has none.
            if (Checks.areEqual(((ComputerRecord)iterator.next()).id, computer.id)) {
               break;
            }

            index++;
            continue;
         }

         index = -1;
         break;
      }

      // An existing record is replaced in place and a new one goes to the front; for example,
      // saving X into [A, B] gives [X, A, B].
      if (index >= 0) {
         updated.set(index, computer);
      } else {
         updated.add(0, computer);
      }

      this.saveComputers(updated);
   }

   public SettingsStore(Object delegate, byte kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public SettingsStore(byte kind) {
      this.kind = kind;
   }

   public SettingsStore(Density density) {
      this.kind = 1;
      this.delegate = new DecayCurve(DecayDefaults.standard, density);
   }

   public SettingsStore(View view) {
      this.kind = 0;
      Object holder;
      // On API 30 and above the view goes into a ViewInsetsApi30, whose view field is also set
      // directly; older versions use a TypedHolder.
      if (Build.VERSION.SDK_INT >= 30) {
         ViewInsetsApi30 api30 = new ViewInsetsApi30(view, (byte)29);
         api30.view = view;
         holder = api30;
      } else {
         holder = new TypedHolder(view, (byte)29);
      }

      this.delegate = holder;
   }

   public SettingsStore() {
      this.kind = 9;
      this.delegate = new VelocityTracker2D();
   }

   public SettingsStore(FarwinkApp app) {
      this.kind = 2;
      // Mode 0 opens the farwink preferences privately, and every settings method on this instance
      // reads and writes that same file.
      SharedPreferences prefs = app.getSharedPreferences("farwink", 0);
      this.delegate = prefs;
   }

   public SettingsStore(Measurements measurements, float ratio, float limit) {
      this.kind = 5;
      int size = measurements.size();
      SpringCurve[] curves = new SpringCurve[size];

      // Builds one SpringCurve per measurement value, all with the same ratio and limit, so get(i)
      // returns the curve for dimension i.
      for (int i = 0; i < size; i++) {
         curves[i] = new SpringCurve(ratio, limit, measurements.valueAt(i));
      }

      this.delegate = curves;
   }

   public SettingsStore(float ratio, float limit) {
      this.kind = 6;
      this.delegate = new SpringCurve(ratio, limit);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original exception is thrown as it is; the
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T)thrown;
   }
}

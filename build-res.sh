#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied into target/aars: their classes go into target/classes, and their
# res/ folders are linked with the app's by Debian's aapt, which writes the R classes and the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  # an empty classes.jar makes unzip exit 11
  if [ -f "$d/classes.jar" ] && [ "$(unzip -Z1 "$d/classes.jar" 2>/dev/null | wc -l)" -gt 0 ]; then
    unzip -qo "$d/classes.jar" -d "$t/classes"
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name=|<item type="id" name=|g' -e 's|<attr name="android:lStar"/>||g' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.ralrefen' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.apk"
# AARs that only the tests use (Robolectric's androidx.test): their classes go into target/test-classes
mkdir -p "$t/test-classes"
for f in "$t"/test-aars/*.aar; do
  d="$t/aar/test-$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/test-classes"
done

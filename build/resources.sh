#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and compiles the resources with Debian's aapt.
# Run by Maven (generate-sources) from the project root: target/aars holds the AARs copied by
# maven-dependency-plugin. Out: classes in target/classes (test-only AARs in target/test-classes),
# R sources in target/generated-sources/r, the resource apk target/resources.ap_ that Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
packages=()
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$name" in androidx.work.work-testing-*) dest="$T/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # support-compat 27 clashes with androidx.core's resources: its classes only
  case "$name" in com.android.support.*) continue ;; esac
  [ -n "$package" ] && packages+=("$package")
  if [ -d "$dir/res" ]; then
    # aapt 1 refuses some library resources as shipped
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e '/name="android:lStar"/d' {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    resdirs+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${resdirs[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# ColorStateListInflaterCompat reads ColorStateListItem_android_lStar on API 31 and up
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#' {} +

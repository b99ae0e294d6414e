#!/bin/bash
# Android resource step for a Maven build without the Android Gradle plugin.
# usage: android-res.sh BASEDIR BUILD_DIR
#  - expects the .aar files copied by maven-dependency-plugin to BUILD_DIR/aar-files/main (compile+runtime)
#    and BUILD_DIR/aar-files/test (test-only); unzips them to BUILD_DIR/aars/* and BUILD_DIR/test-aars/*
#  - AAPT_RAW=1: no aapt2->aapt1 rewriting and no fwext.apk (to see what plain aapt v1 rejects)
#  - writes R.java for the app and every library package to BUILD_DIR/generated-sources/aapt
#  - writes the binary resource apk BUILD_DIR/resources.ap_
#  - unpacks every AAR's classes.jar (+ libs/*.jar) into BUILD_DIR/classes (test AARs: BUILD_DIR/test-classes)
#  - writes BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
W=$T/android-res; GEN=$T/generated-sources/aapt
rm -rf "$W" "$GEN" "$T/aars" "$T/test-aars"; mkdir -p "$W" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"

# 0a. jetify: AARs built against android.support.* (pom: jetify.groupIds -> target/aar-files/jetify)
#     are rewritten to androidx (classes, res XML, manifest) into target/aar-files/main by build/Jetify.java
JET=()
for a in "$T/aar-files/jetify"/*.aar; do [ -f "$a" ] && JET+=("$a" "$T/aar-files/main/$(basename "$a")"); done
if [ ${#JET[@]} -gt 0 ]; then
  [ -n "${JETIFIER_CP:-}" ] || { echo "JETIFIER_CP unset (jetifier-processor class path)" >&2; exit 1; }
  java -cp "$JETIFIER_CP" "$B/build/Jetify.java" "${JET[@]}"
fi

# 0. unzip the AARs that maven-dependency-plugin copied (target/aar-files/{main,test}/*.aar)
for kind in main test; do
  out=$T/aars; [ $kind = test ] && out=$T/test-aars
  mkdir -p "$out"
  for a in "$T/aar-files/$kind"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); mkdir -p "$out/$n"; unzip -qo "$a" -d "$out/$n" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || [ $? = 11 ]
  done
done

# 1. API 30-35 framework attributes/colors missing from Debian's API 29 framework-res.apk (android:lStar ...),
#    with their real public IDs, as a second "android" package (-x => package id 0x01).
bash "$B/build/gen-fwext.sh" "$W/fwext" >/dev/null
aapt package -f -x -M "$W/fwext/AndroidManifest.xml" -S "$W/fwext/res" -F "$W/fwext.apk"

# 2. library res dirs: copy, rewrite aapt2-only syntax (build/aapt2to1.pl), collect packages that need an R class
RES=(-S "$B/src/main/res"); PKGS=()
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$W/res-$name"
    [ "${AAPT_RAW:-0}" = 1 ] || perl "$B/build/aapt2to1.pl" "$W/res-$name"
    RES+=(-S "$W/res-$name")
  fi
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
echo "$EXTRA" | tr : '\n' > "$W/extra-packages.txt"

# 3. aapt v1: resource apk + R.java for the app and each library package
set -x
aapt package -f --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -A "$T/assets" \
  -I "$FW" $([ "${AAPT_RAW:-0}" = 1 ] || echo -I "$W/fwext.apk") \
  --extra-packages "$EXTRA" -m -J "$GEN" -F "$T/resources.ap_" 2> >(grep -vE 'entry count inconsistent|is beyond type entryCount|is larger than entry count' >&2)
set +x
# aapt's javadoc makes up most of R.java's size: drop it (comments only) to keep kotlinc/javac fast
find "$GEN" -name R.java -print0 | xargs -0 perl -0 -i -pe 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g'

# 4. AAR classes onto the class path
for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; fi
done
for j in "$T"/test-aars/*/classes.jar "$T"/test-aars/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d "$T/test-classes" -x 'META-INF/MANIFEST.MF'; fi
done

# 5. Robolectric's AGP-style config (binary resources)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=$APP_PKG
PROPS
echo "android-res: app=$APP_PKG, ${#PKGS[@]} library R packages, $(ls "$T"/aars | wc -l) AARs"

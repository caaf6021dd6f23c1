#!/bin/bash
set -euo pipefail
BASE=$1; BUILD=$2; JAVAC=${3:-javac}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

FW_ATTRS="$BUILD/android/framework-attrs.txt"
mkdir -p "$BUILD/android"
[ -s "$FW_ATTRS" ] || aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$FW_ATTRS"

unpack() { # <dir with .aar files> <exploded dir> <classes dir>
  local src=$1 out=$2 classes=$3
  mkdir -p "$out" "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir="$out/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && unzip -q -o "$aar")
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$classes" && unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null) || [ $? -eq 11 ]; fi
    done
  done
}

unpack "$BUILD/aar-files/main" "$BUILD/aars/main" "$BUILD/classes"
perl "$(dirname "$0")/aapt1-fix-res.pl" "$FW_ATTRS" "$BUILD"/aars/main/*/res
unpack "$BUILD/aar-files/test" "$BUILD/aars/test" "$BUILD/test-classes"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=(com.mivanor.wisepad.sdk) # the card SDK's sources use their own R
for dir in "$BUILD"/aars/main/*/; do
  dir=${dir%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

GEN="$BUILD/generated-sources/aapt"
APK="$BUILD/android/resources.ap_"
STAMP="$BUILD/android/r-classes.stamp"
if [ -f "$STAMP" ] && [ -f "$APK" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BUILD/aar-files" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: resources up to date"
else
rm -rf "$GEN" "$STAMP"; mkdir -p "$GEN" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"
find "$GEN" -name R.java > "$BUILD/android/r-files.txt"
"$JAVAC" -proc:none -nowarn -encoding UTF-8 --release 11 -d "$BUILD/classes" @"$BUILD/android/r-files.txt"
touch "$STAMP"
fi

mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$APK
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
EOP
echo "android-res: ${#PKGS[@]} library packages, R in $GEN, apk $APK"

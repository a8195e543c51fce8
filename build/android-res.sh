#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Needs: unzip, aapt,
# /usr/share/android-framework-res/framework-res.apk  (apt-get install aapt android-framework-res unzip)
#
#  1. unpack every AAR listed by maven-dependency-plugin:build-classpath (in Maven's order)
#  2. classes.jar (+ libs/*.jar) of compile-scope AARs  -> target/classes       (compile + test class path)
#     classes.jar of test-only AARs (androidx.test:monitor) -> target/test-classes (test class path)
#  3. aapt: app res + AAR res -> R.java (app package + library packages + extra app packages)
#     and target/resources.ap_ (resources.arsc + compiled xml) for Robolectric's binary mode
#  4. com/android/tools/test_config.properties in target/test-classes (absolute paths)
set -euo pipefail

BASE=$(cd "${1:?usage: android-res.sh BASEDIR [extra:packages] [BUILD_DIR]}" && pwd)
EXTRA_APP_PACKAGES=${2:-}
T=${3:-$BASE/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
APK=$T/resources.ap_

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# $1 = class-path file written by dependency:build-classpath, $2 = where the classes go
unpack_aars() {
  local list=$1 classes=$2 aar name dir jar
  mkdir -p "$classes"
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    # last group segment + file name: android.arch.core:runtime and android.arch.lifecycle:runtime don't collide
    name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # exit 11 = nothing left after -x (support-v4's classes.jar holds only a MANIFEST.MF)
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    echo "$dir" >> "$T/aars/$(basename "$list").dirs"
  done
}

mkdir -p "$T/aars"
rm -f "$T"/aars/*.dirs
unpack_aars "$T/aar-main.classpath" "$T/classes"
unpack_aars "$T/aar-test.classpath" "$T/test-classes"

# -S order = priority: app first, then AARs in Maven's dependency order.
RES_ARGS=(-S "$BASE/src/main/res")
PACKAGES=()
if [ -f "$T/aars/aar-main.classpath.dirs" ]; then
  while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
      # library classes reference <their manifest package>.R, so generate R there too
      PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done < "$T/aars/aar-main.classpath.dirs"
fi
[ -n "$EXTRA_APP_PACKAGES" ] && PACKAGES+=(${EXTRA_APP_PACKAGES//:/ })
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

ASSETS_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS_ARGS=(-A "$BASE/src/main/assets")

# Skip aapt when nothing changed (R.java and the apk are newer than every input).
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$T/aar-main.classpath" -newer "$APK" -print -quit 2>/dev/null)" ] \
   && [ -z "$(find "$BASE/src/main/assets" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: resources up to date"
else
  rm -rf "$GEN" && mkdir -p "$GEN"
  set -x
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
    --extra-packages "$EXTRA" \
    -J "$GEN" \
    -F "$APK"
  { set +x; } 2>/dev/null
fi
# a Manifest class the sources already hold (com.lanrotor.lansatra.Manifest) is not written twice
(cd "$GEN" && find . -name Manifest.java | while read -r m; do [ ! -f "$BASE/src/main/java/$m" ] || rm "$m"; done)

# Robolectric's "build system API" file (what AGP writes for includeAndroidResources=true).
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
EOF
# (Robolectric 4.18.1 reads only these keys + android_split_resource_apks; assets come from the apk via aapt -A)

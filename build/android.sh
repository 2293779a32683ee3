#!/bin/bash
# Android build steps Maven has no plugin for, run by exec-maven-plugin at generate-sources:
# unpacks the AARs and the apklib that maven-dependency-plugin copied to target/deps, puts the
# AARs' classes on the class path (target/classes; test-scoped ones in target/test-classes), and
# runs Debian's aapt to make R (for the app and the library packages whose code reads their own R)
# and the resource package that Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for scope in main test; do
    for f in "$T"/deps/$scope/*; do
        d="$T/aar/$scope/$(basename "${f%.*}")"
        mkdir -p "$d"
        (cd "$d" && jar xf "$f")
        if [ -f "$d/classes.jar" ]; then
            out=$T/classes
            [ $scope = test ] && out=$T/test-classes
            (cd "$out" && jar xf "$d/classes.jar")
        fi
    done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

RES=(-S "$ROOT/src/main/res")
for r in "$T"/aar/main/*/res; do
    RES+=(-S "$r")
done
aapt package -f -m --auto-add-overlay \
    -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FRAMEWORK" \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:com.handmark.pulltorefresh.library \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.mycar
PROPS

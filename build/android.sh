#!/usr/bin/env bash
# The Android part of the Maven build, run in generate-sources: puts the classes of each AAR on
# the class path, and compiles the app's res with those of its AARs by Debian's aapt into R and
# one resource apk, with the app's assets and vtm-themes' assets, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$t/classes"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/test-aar/*.aar; do
    unzip -p "$aar" classes.jar > "${aar%.aar}.jar"
    unzip -qo "${aar%.aar}.jar" -d "$t/test-classes"
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -A "$t/vtm-themes/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.apps.mesfin.mapofkenyaoffline
PROPERTIES

#!/bin/sh
# Unpacks the Android libraries (aar) that Maven copied under target/dependency: their classes go on
# the classpath and their resources, with the app's, through aapt into the R classes, the resource
# apk and the config by which Robolectric finds them. Run from the project's folder by Maven.
set -e
target="$PWD/target"
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=""
packages=""
for aar in "$target"/dependency/*/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        */dependency/test/*)
            unzip -qo "$dir/classes.jar" -d "$target/test-classes" ;;
        *)
            unzip -qo "$dir/classes.jar" -d "$target/classes"
            res="$res -S $dir/res"
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")" ;;
    esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obdara.lagulirikcacahandika
PROPERTIES

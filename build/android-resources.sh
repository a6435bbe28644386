#!/usr/bin/env bash
# Run by Maven in generate-sources, after the Android libraries (AARs and the PullToRefresh apklib)
# are copied to target/aar: puts their classes on the class path, then has aapt make R.java for the
# app and for every library package, and the packaged resources that Robolectric reads.
set -euo pipefail
out=target
aar=$out/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=()
packages=()
for lib in "$aar"/*.aar; do
    dir=${lib%.aar}
    rm -rf "$dir"
    unzip -q -o "$lib" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

ptr=$aar/pulltorefresh
rm -rf "$ptr"
unzip -q -o "$aar"/com.github.chrisbanes.pulltorefresh.library.apklib -d "$ptr"
packages+=(com.handmark.pulltorefresh.library)

aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S "$ptr/res" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=drarevia.me.akaka
PROPS

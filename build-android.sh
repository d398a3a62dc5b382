#!/usr/bin/env bash
# Maven's generate-sources step: puts the classes of the AARs that Maven fetched into target/classes
# (Maven puts no AAR on a class path) and links src/main/res with those AARs' resources through
# Debian's aapt, writing R.java for the app, a small R for each library package, and the resource
# APK that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
# Usage: build-android.sh AAR_DIR GEN_DIR TARGET_DIR
set -euo pipefail
aars=$1 gen=$2 target=$3
root=$(cd "$(dirname "$0")" && pwd)
app_package=com.lanbevex.alzakah.alzakah
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

rm -rf "$target/classes/META-INF"

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${res_args[@]}" -I "$framework" -J "$gen" -F "$target/resources.ap_"

# The libraries' R classes reuse the app's ids: each inner class extends the app's, made non-final.
app_r=$gen/${app_package//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
inner=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for package in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ -z "$package" ] || [ "$package" = "$app_package" ] && continue
    mkdir -p "$gen/${package//.//}"
    {
        echo "package $package;"
        echo "public final class R {"
        for name in $inner; do
            echo "    public static class $name extends $app_package.R.$name {}"
        done
        echo "}"
    } > "$gen/${package//.//}/R.java"
done

#!/usr/bin/env bash
# Called by pom.xml with the build folder: unpacks the AARs that Maven copied into <build>/aar/{main,test},
# puts their classes on the class paths, compiles the resources with Debian's aapt (app.apk and the
# libraries' R classes) and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$target/.." && pwd)
unpacked=$target/aar/unpacked
gen=$target/generated-sources/aapt
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        # A test-scope copy of a main AAR is already on the main class path.
        [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
        dir=$unpacked/$name
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
        [ "$scope" = test ] && continue
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        if [ -d "$dir/res" ]; then
            # aapt reads no <id name="x"/>.
            find "$dir/res" -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
            res_args+=(-S "$dir/res")
        fi
    done
done

aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.apk"
# The app's own R.java is kept in src/main/java; res/values/public.xml pins its ids.
rm -f "$gen/sniper/pk/gun/shooting/online/free/android/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=sniper.pk.gun.shooting.online.free.android
PROPS

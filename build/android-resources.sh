#!/usr/bin/env bash
# Makes the Android parts that Gradle would: unpacks the AARs that Maven copied to <target>/aars,
# puts their classes on the class path (<target>/classes), and compiles the app's resources with
# those of the libraries into R classes (<target>/generated-sources/r) and the resource package
# that Robolectric loads (<target>/resources.ap_, named in test_config.properties).
set -euo pipefail
target=$(cd "${1:-target}" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars unpacked=$target/aar-unpacked gen=$target/generated-sources/r
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$gen"

libres=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt 1 reads <item type="id" name="x"/> only
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
  fi
  [ -f "$dir/classes.jar" ] && case "$name" in
    monitor-*) unzip -qo "$dir/classes.jar" -d "$target/test-classes" ;;
    *) unzip -qo "$dir/classes.jar" -d "$target/classes" ;;
  esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && libres+=(-S "$dir/res")
done

# every package whose classes read their own R
packages=$(for d in "$unpacked"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1
done | sort -u | tr '\n' ':')
packages=${packages}com.talmeria.camera_library2:com.zenrevia.s3imageuploadercomponent:com.daldelia.mfcformbuilder

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${libres[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.telvotia.autoinspekt
PROPS

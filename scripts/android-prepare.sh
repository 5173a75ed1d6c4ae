#!/usr/bin/env bash
# Run by the pom at generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, compiles the resources with Debian's aapt and writes Robolectric's test config.
set -euo pipefail
base="$1"
target="$base/target"
aars="$target/aars"
unpacked="$target/aar"
classes="$target/classes"
aarclasses="$target/aar-classes"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
mkdir -p "$unpacked" "$classes" "$aarclasses" "$gen"

res_args=()
packages=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$aarclasses"
    done
    # aapt v1 does not know aapt2's <id name="x"/> form.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 |
        xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g'
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# The library classes go to target/classes too, for javac and the tests.
[ -f "$classes/.aar-classes" ] && [ -z "$(find "$aars" -newer "$classes/.aar-classes" -print -quit)" ] ||
  { cp -r -u "$aarclasses"/. "$classes"/ && touch "$classes/.aar-classes"; }

if [ ! -f "$manifest" ]; then
  manifest="$target/placeholder/AndroidManifest.xml"
  mkdir -p "$(dirname "$manifest")"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="org.alriria.android.tv.mobile.app"><application/></manifest>' > "$manifest"
fi
# Nothing to do when no resource, manifest or library is newer than the last aapt run.
if [ -f "$target/resources.ap_" ] && [ -f "$gen/.done" ] &&
   [ -z "$(find "$base/src/main/res" "$manifest" "$aars" -newer "$target/resources.ap_" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^org.alriria.android.tv.mobile.app$' | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id -J "$gen" -M "$manifest" \
  "${res_args[@]}" -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"
# The app's own R is the project's (src/main/java/.../app/R.java), with the numbers that
# res/values/public.xml pins.
rm -f "$gen/org/alriria/android/tv/mobile/app/R.java"
touch "$gen/.done"

config="$target/test-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=org.alriria.android.tv.mobile.app
PROPS

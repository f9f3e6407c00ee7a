#!/usr/bin/env bash
# Puts the unpacked AARs' classes (target/aar) on the class paths, and compiles src/main/res with their res against Debian's framework-res.apk:
# writes R.java for every package that reads an R, the resource APK, and the test_config.properties
# through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target A=target/aar G=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$G" target/src
mkdir -p "$G" target/classes target/test-classes/com/android/tools
args=() pkgs=(com.galviro com.ralrolix res)
for f in "$A"/*.aar; do
  d=${f%.aar}
  # The AAR's classes join the class paths: the test AAR's the test one.
  out=target/classes
  [ "$(basename "$d")" = monitor ] && out=target/test-classes
  if [ ! -e "$d/.unpacked" ]; then
    python3 -m zipfile -e "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then python3 -m zipfile -e "$j" "$out"; fi
    done
    # What aapt 1 reads otherwise: <item type="id"> for <id>, a framework attribute without a
    # format of its own, and @+id for a layout's forward reference.
    [ -d "$d/res" ] && python3 - "$d/res" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    s = t = f.read_text()
    if f.parent.name.startswith('values'):
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    elif f.parent.name.startswith('layout'):
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        f.write_text(t)
PY
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$G" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$FW" -F "$T/resources.ap_" --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torreza.speaktotorchlight
P

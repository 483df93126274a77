#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and target/test-aars: their classes go where
# javac and surefire look, their resources are linked with the app's by aapt, which writes R
# (target/generated-sources/r) and the resource package Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for aar in aars/*.aar test-aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$PWD/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$aar")
  case $aar in aars/*) out=classes ;; *) out=test-classes ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
  if [ "$out" = classes ] && [ -d "$dir/res" ]; then
    # aapt v1 reads <item type="id" name="x"/>, not the <id name="x"/> shorthand.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
main=../src/main
aapt package -f -m --auto-add-overlay -M $main/AndroidManifest.xml -S $main/res "${res[@]}" -A $main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

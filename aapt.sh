#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/<scope>/ (their classes into
# target/classes, or target/test-classes for test scope) and makes R with Debian's aapt from the
# app's manifest, res and assets and each AAR's res, into target/generated-sources/r and target/ahorcado.apk.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x generated-sources/r
mkdir -p aar-x generated-sources/r classes test-classes
res=() pkgs=()
for a in aar/*/*.aar; do
  scope=$(basename "$(dirname "$a")")
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  dest=classes; [ "$scope" = test ] && dest=test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  if [ "$scope" != test ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J generated-sources/r -F ahorcado.apk

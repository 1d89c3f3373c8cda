#!/usr/bin/env bash
# Puts the AARs that Maven resolved (listed in target/aars.txt) to use: their classes go into
# target/classes, which is on the compile and test class path, and their res/ is linked with the
# app's res/ and assets by Debian's aapt into target/resources.ap_ and final R classes.
# Usage: bash build/aars.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
fw=$1
t=target
mkdir -p $t/aars $t/classes $t/generated-sources/aapt
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' '\n' < $t/aars.txt); do
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $t/classes
    done
    # aapt v1 wants <item type="id" name="x"/> where newer AARs write <id name="x"/>
    [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" \
  -A src/main/assets -J $t/generated-sources/aapt --extra-packages "$extra" -F $t/resources.ap_

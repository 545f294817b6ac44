#!/usr/bin/env bash
# Unpacks each AAR the build uses (classes into the class output, res for aapt) and packages
# src/main/res with Debian's aapt: R.java for every R package the code imports, and the
# resource APK Robolectric loads.
set -euo pipefail
shopt -s nullglob
framework=$1 target=$2
cd "$(dirname "$0")/.."
packages=com.syvetor.business:com.syvetor.main:com.syvetor.vipgift:com.syvetor.web:com.telmeno.core
packages+=:com.telmeno.core.baiducore:com.telmeno.core.kuaishoucore:com.telmeno.core.sigmobcore:cn.syvetor.company.base
res=(-S src/main/res)
mkdir -p "$target/classes" "$target/generated-sources/r"
for file in "$target"/aar-files/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)"
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  [ -f "$aar/classes.jar" ] && (cd "$target/classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=":$pkg"
done
mkdir -p "$target/test-classes"
for file in "$target"/test-aar-files/*.aar; do
  (cd "$target/test-classes" && jar xf "$file" classes.jar && jar xf classes.jar && rm -rf classes.jar META-INF)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"

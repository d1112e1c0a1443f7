#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the support AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes,
# and runs Debian's aapt to make R.java (target/generated-sources/r) and the resource
# package target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
# Nothing to do when no input is newer than the last resource package.
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -newer $T/resources.ap_ | head -1)" ]; then
    exit 0
fi
mkdir -p $T/aars $T/classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

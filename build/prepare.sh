#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by the antrun step in pom.xml):
#  1. unpacks each AAR's classes.jar into target/classes (Maven puts no AAR on a class path);
#  2. copies each AAR's res/ with the three textual fixes Debian's aapt (v1) needs;
#  3. turns each src/main/sql/NAME.sql into the asset database NAME with sqlite3;
#  4. runs aapt once: the app's R, every library package's R, and target/resources.ap_;
#  5. writes test_config.properties, through which Robolectric finds the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/aar-res $T/assets $T/generated-sources/r $T/generated-test-resources/com/android/tools

stamp=$T/aar/.unpacked
if [ "$(ls $T/aar/*.aar)" != "$(cat $stamp 2>/dev/null)" ]; then
  rm -rf $T/aar-res/*; : > $T/aar/packages
  for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar); tmp=$T/aar-x/$name
    rm -rf "$tmp"; mkdir -p "$tmp"; unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d $T/classes -x 'META-INF/*'
    for jar in "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      cp -r "$tmp/res" $T/aar-res/$name
      find $T/aar-res/$name -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
      find $T/aar-res/$name -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> $T/aar/packages
    fi
  done
  ls $T/aar/*.aar > $stamp
fi

for sql in src/main/sql/*.sql; do
  [ -f "$sql" ] || continue
  db=$T/assets/$(basename "$sql" .sql)
  if [ ! -f "$db" ] || [ "$sql" -nt "$db" ]; then rm -f "$db"; sqlite3 "$db" < "$sql"; fi
done
[ -d src/main/assets ] && cp -r -u src/main/assets/. $T/assets/

libres=(); for d in $T/aar-res/*; do [ -d "$d" ] && libres+=(-S "$d"); done
extra=$(sort -u $T/aar/packages | paste -sd: -)
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -A $T/assets --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_

cat > $T/generated-test-resources/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.smart.cross7
EOP

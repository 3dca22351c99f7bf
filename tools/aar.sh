#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs copied to target/aars (and
# target/test-aars) on the class path, runs Debian's aapt over the app's and the AARs' resources to
# make the app's R, each library's R and the resources apk, and tells Robolectric where they are.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r
rm -rf $t/aar $gen
mkdir -p $t/aar/ids/values $t/classes $t/test-classes/com/android/tools $gen

unpack() { # aar, class output dir
    local d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
}

res=()
for a in $t/aars/*.aar; do
    unpack "$a" $t/classes
    d=$t/aar/$(basename "$a" .aar)
    if [ -d "$d/res" ]; then
        # aapt v1 rejects a format on android: attrs and <id> elements in library values.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$d/res")
    fi
done
for a in $t/test-aars/*.aar; do
    if [ -f "$a" ] && [ ! -f "$t/aars/$(basename "$a")" ]; then unpack "$a" $t/test-classes; fi
done

# aapt v1 does not accept an @id/x that comes before its @+id/x: declare every id up front.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $t/aar/*/res 2>/dev/null | sort -u \
        | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
    echo '</resources>'
} > $t/aar/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -S $t/aar/ids -I $fw -J $gen --output-text-symbols $t \
    -F $t/resources.ap_

# Each library's R, from its own R.txt with the app's final ids.
for m in $t/aar/*/AndroidManifest.xml; do
    d=$(dirname "$m")
    [ -s "$d/R.txt" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
    mkdir -p "$gen/${p//.//}"
    cat "$d/R.txt" >> "$gen/${p//.//}/R.txt"
done
for r in $(find $gen -name R.txt); do
    p=$(dirname "${r#$gen/}"); p=${p//\//.}
    awk -v pkg="$p" '
        FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
        ($2 " " $3) in v && !(($2 " " $3) in seen) {
            seen[$2 " " $3] = 1
            body[$2] = body[$2] "    public static final " $1 " " $3 " = " v[$2 " " $3] ";\n"
        }
        END {
            print "package " pkg ";\npublic final class R {"
            for (c in body) print "  public static final class " c " {\n" body[c] "  }"
            print "}"
        }' $t/R.txt "$r" > "${r%.txt}.java"
    rm "$r"
done

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.drama.fansub
EOF

# Build step run by Maven (generate-sources): links the sources that build into
# target/src (every file under src/main/java but those named in not-built.txt),
# unpacks the AARs onto the class path and runs Debian's aapt for R and the
# resource APK that Robolectric reads.
set -e
T=target
rm -rf $T/src; mkdir -p $T/classes $T/generated-sources/r $T/src
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./|src/main/java/|' | sort > $T/all-sources.txt
cut -f1 not-built.txt | sed '/^#/d;/^$/d' | sort > $T/not-built-paths.txt
comm -23 $T/all-sources.txt $T/not-built-paths.txt | while read -r f; do mkdir -p "$T/src/$(dirname "${f#src/main/java/}")"; ln -s "$PWD/$f" "$T/src/${f#src/main/java/}"; done
S=""; PK=""
for a in $T/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a)); [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../aar/$(basename $d)/classes.jar -x 'META-INF/*' && (unzip -qo ../aar/$(basename $d)/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null || true)); if [ -d $d/res ]; then sed -i "s/<id name=/<item type=\"id\" name=/;/<attr name=\"android:lStar\"\/>/d" $d/res/values/values.xml 2>/dev/null || true; S="$S -S $d/res"; PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi; done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S $([ -d src/main/assets ] && echo -A src/main/assets) --extra-packages ${PK#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.apple.bnd\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties

#!/bin/bash
# Compiles the resources with the AARs' through Debian's aapt, then runs Maven with the arguments.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for aar in aar/*.aar; do
  dir=${aar%.aar}; unzip -qo $aar -d $dir
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  [ -s $dir/R.txt ] && packages=$packages:$(grep -o 'package="[^"]*' $dir/AndroidManifest.xml | cut -c10-)
done
mkdir -p gen test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages ${packages#:}
echo android_resource_apk=$PWD/app.ap_ > test-classes/com/android/tools/test_config.properties
cd .. && mvn "$@"

#!/bin/bash
# Run by the build (pom.xml): unpacks the AARs that copy-dependencies put under target/aar, puts
# their classes in target/classes (main) or target/test-classes (test), and has aapt make R and
# target/resources.ap_ from the app's resources and those of the libraries.
set -e
cd "$(dirname "$0")"
t=target
res=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for a in $(find $t/aar/$scope -name '*.aar'); do
    d=${a%.aar}
    rm -rf $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then unzip -qo $j -d $out; fi
    done
    if [ $scope = main ] && [ -n "$(ls -A $d/res/values 2>/dev/null)" ]; then
      res+=(-S $d/res)
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_

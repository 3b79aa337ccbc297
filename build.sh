#!/bin/sh -e
# Lays out Capacitor's Android app, links its resources with aapt2, compiles Capacitor, then tests.
npm ci
rm -rf android && npx cap add android
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main
A=android/app/src/main
T=target
for f in $T/dependency/*.aar; do
  x=$T/$(basename $f .aar)
  unzip -qo $f -d $x
  unzip -qo $x/classes.jar -d $T/classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
done
for d in $T/*/res $C/res $A/res; do
  [ -d $d ] || continue
  i=$((i+1)); aapt2 compile --dir $d -o $T/$i.zip; L="$L -R $T/$i.zip"
done
aapt2 link $L --auto-add-overlay -I $T/dependency/android-all-*.jar --manifest $A/AndroidManifest.xml \
  -A $C/assets -A $A/assets --version-code 1 --version-name 1.0 -o $T/app.ap_ --java $T/gen \
  --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d $T/classes -cp "$T/classes:$T/dependency/*" $(find $C/java $T/gen -name '*.java')
mvn test

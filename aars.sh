#!/bin/bash
# Build step run by Maven: unpacks the AARs copied to target/aars, puts their classes into
# target/classes, and links the app's resources with theirs (Debian's aapt) into
# target/resources.ap_ and the R classes under target/r.
set -e
cd target
rm -rf aar r && mkdir -p aar r classes
res=() packages=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    # aapt v1 reads neither <id name=…/>, format= on android: attributes, nor @id/ before its @+id/
    find "$d/res" -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g; s/(<attr name="android:[^"]*") +format="[^"]*"/\1/g; s/<attr format="[^"]*" +(name="android:)/<attr \1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
    res+=(-S "$d/res")
    packages+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_

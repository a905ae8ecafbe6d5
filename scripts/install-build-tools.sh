#!/usr/bin/env bash
# Installs what the Maven build needs besides Java 17 and Maven (Debian 12, run as root;
# .ci/run calls it before `mvn`). Same package names on amd64 and arm64.
#   aapt                   Android Asset Packaging Tool v1 (10.0.0): resources -> resources.ap_ + R.txt
#   android-framework-res  /usr/share/android-framework-res/framework-res.apk (API 29), aapt's -I
#   unzip                  unpacks the AARs
#   ffmpeg                 the audio replacements in stubs/ hand their work to it
#   espeak-ng              the text-to-speech stand-in in stubs/ hands its work to it
#   pocketsphinx, pocketsphinx-en-us  speech to text (pocketsphinx_continuous, English model in
#                          /usr/share/pocketsphinx/model/en-us): the server's audio to text, the real-time recognizer stand-in
set -euo pipefail
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
command -v ffmpeg >/dev/null || missing+=(ffmpeg)
command -v espeak-ng >/dev/null || missing+=(espeak-ng)
command -v pocketsphinx_continuous >/dev/null || missing+=(pocketsphinx)
[ -d /usr/share/pocketsphinx/model/en-us/en-us ] || missing+=(pocketsphinx-en-us)
if [ ${#missing[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${missing[@]}"
fi
aapt version

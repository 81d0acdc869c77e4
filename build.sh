#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric; or starts an Activity of the app in Robolectric.
#   ./build.sh                      fetch and unpack the AARs (once), build, run all tests
#   ./build.sh start [phone|tablet] [jusp:LINK] [ActivityClass] [out.png] [tap:ID|type:ID=TEXT|row:ID=N|back ...]
set -euo pipefail
cd "$(dirname "$0")"
DEPS=.deps
AARS="com.android.support:appcompat-v7:25.3.1 com.android.support:support-compat:25.3.1
com.android.support:support-core-ui:25.3.1 com.android.support:support-core-utils:25.3.1
com.android.support:support-fragment:25.3.1 com.android.support:support-vector-drawable:25.3.1
com.android.support:animated-vector-drawable:25.3.1 com.github.amlcurran.showcaseview:library:5.4.3
com.journeyapps:zxing-android-embedded:4.3.0 androidx.test:monitor:1.8.0"
for a in $AARS; do
    IFS=: read -r g n v <<< "$a"
    if [ ! -f "$DEPS/x/$n-$v/classes.jar" ]; then
        mvn -q -B dependency:copy -Dartifact="$a:aar" -DoutputDirectory="$DEPS/aar"
        mkdir -p "$DEPS/x/$n-$v"
        (cd "$DEPS/x/$n-$v" && unzip -oq "../../aar/$n-$v.aar" classes.jar 'res/*' 2>/dev/null || true)
        [ -f "$DEPS/x/$n-$v/classes.jar" ]
    fi
done
# stand-in for the native audio library (stubs/native), built for this JVM
JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o target/native/libaudiotest_AudioSession.so stubs/native/audiotest_AudioSession.c
if [ "${1:-}" = start ]; then
    shift
    PROPS=()
    STEP=0
    for arg in "$@"; do
        case "$arg" in
            tap:*|type:*|row:*|back) PROPS+=("-Dstart.step.$STEP=$arg"); STEP=$((STEP + 1)) ;;
            phone|tablet) PROPS+=("-Dstart.device=$arg") ;;
            jusp:*) PROPS+=("-Dstart.link=$arg") ;;
            *.png) PROPS+=("-Dstart.png=$arg") ;;
            *) PROPS+=("-Dstart.activity=$arg") ;;
        esac
    done
    exec mvn -q -B test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false \
        -DtrimStackTrace=false -Dsurefire.useFile=false ${PROPS[@]+"${PROPS[@]}"}
fi
exec mvn -B test

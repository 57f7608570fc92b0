#!/bin/sh
# Builds the game and plays it in MicroEmulator's Swing window, with the scorecard stand-in
# listening on this machine at the address game.jad gives the MIDlet.
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" scorecard.ScorecardServer 8765 &
SERVER=$!
trap 'kill $SERVER' EXIT
java -cp "$CP" org.microemu.app.Main --appclassloader system --resizableDevice 176 208 \
    --propertiesjad game.jad --quit unnamed.THE_INFILTRATOR_N60

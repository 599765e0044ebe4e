#!/usr/bin/env python3
"""Finds which files of src/main/java compile, without touching the Maven build.

Compiles every .kt (kotlinc) and .java (javac) file of src/main/java together with stubs/ and the
aapt-made R classes, drops the files that have errors, and repeats until what is left compiles.
Usage: python3 build/compile-check.py [--write] [--errors FILE] [--build-dir DIR] [--no-mvn]
  --write      add the files that compile to build-sources.txt (the list only grows)
  --errors F   write the first round's compiler messages to F (grep it for your own files)
  --build-dir  Maven build folder to use (default target; helpers use their own)
  --no-mvn     skip `mvn generate-sources` (R classes and the class path are already there)
"""
import argparse, glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
ap = argparse.ArgumentParser()
ap.add_argument('--write', action='store_true')
ap.add_argument('--errors')
ap.add_argument('--build-dir', default=os.path.join(ROOT, 'target'))
ap.add_argument('--no-mvn', action='store_true')
a = ap.parse_args()
bd = os.path.abspath(a.build_dir)
cpfile = os.path.join(bd, 'check-classpath.txt')
if not a.no_mvn:
    subprocess.run(['mvn', '-q', '-B', 'generate-sources', 'dependency:build-classpath', '-Dbuild.dir=' + bd,
                    '-Dmdep.outputFile=' + cpfile, '-Dmdep.includeScope=compile'], cwd=ROOT, check=True)
cp = [c for c in open(cpfile).read().strip().split(':') if not c.endswith('.aar')] + [os.path.join(bd, 'classes')]
kcp = glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar'))
for dep in ['kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect', 'kotlin-daemon-embeddable']:
    kcp += sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/%s/*/%s-*.jar' % (dep, dep))))[-1:]
kcp += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar'))
kcp += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar'))[-1:]
kcp += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/13.0/*.jar'))


def walk(base, ext):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs if f.endswith(ext))


extra = walk(os.path.join(ROOT, 'stubs'), '.java') + walk(os.path.join(bd, 'generated-sources/r'), '.java')
java = walk(SRC, '.java')
kt = walk(SRC, '.kt') + walk(os.path.join(ROOT, 'stubs'), '.kt')
out = os.path.join(bd, 'check-out')
first = True


def bad_files(stderr):
    return {os.path.join(ROOT, f) for f in re.findall(r'^(\S+\.(?:kt|java)):\d+(?::\d+)?: error', stderr, re.M)}


while True:
    subprocess.run(['rm', '-rf', out])
    os.makedirs(out)
    args = os.path.join(bd, 'check-args')
    r = None
    if kt:
        open(args, 'w').write('\n'.join(kt + java + extra))
        r = subprocess.run(['java', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                            '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', ':'.join(cp + kcp), '-d', out, '@' + args],
                           capture_output=True, text=True, cwd=ROOT)
        bad = {b for b in bad_files(r.stderr) if b.endswith('.kt')}
        if a.errors and first:
            open(a.errors, 'w').write(r.stderr)
        if bad:
            kt = [f for f in kt if f not in bad]
            print('kotlin: %d files drop out' % len(bad), flush=True)
            continue
    open(args, 'w').write('\n'.join(java + extra))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-d', out,
                        '-cp', ':'.join(cp + [out]), '@' + args], capture_output=True, text=True)
    if a.errors and first:
        open(a.errors, 'a').write(r.stderr)
    first = False
    bad = bad_files(r.stderr)
    outside = [b for b in bad if not b.startswith(SRC)]
    if outside:
        sys.exit('errors outside src/main/java, in: ' + ' '.join(outside))
    print('java: %d of %d files compile' % (len(java) - len(bad), len(java)), flush=True)
    if not bad:
        break
    java = [f for f in java if f not in bad]

good = sorted(os.path.relpath(f, SRC) for f in java + kt if f.startswith(SRC))
print('%d files compile (%d .kt)' % (len(good), sum(f.endswith('.kt') for f in good)))
open(os.path.join(bd, 'compiling-files.txt'), 'w').write('\n'.join(good) + '\n')
if a.write:
    path = os.path.join(ROOT, 'build-sources.txt')
    lines = open(path).read().splitlines()
    have = set(lines)
    # Ant reads `$$` in build-sources.txt as one `$`.
    esc = [g.replace('$', '$$') for g in good]
    lost = [l for l in lines if l and not l.startswith('#') and l not in set(esc)]
    if lost:
        print('listed files that no longer compile:\n  ' + '\n  '.join(lost))
    open(path, 'w').write('\n'.join(lines + [g for g in esc if g not in have]) + '\n')

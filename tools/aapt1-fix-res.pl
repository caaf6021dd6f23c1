#!/usr/bin/perl
use strict; use warnings; use File::Find; use File::Path qw(remove_tree);
my ($fwfile, @dirs) = @ARGV;
my %fw; open my $fh, '<', $fwfile or die "$fwfile: $!"; while (<$fh>) { chomp; $fw{$_} = 1 } close $fh;
sub slurp { local $/; open my $h, '<:raw', $_[0] or die "$_[0]: $!"; my $s = <$h>; close $h; $s }
my (@files, %macro);
for my $res (grep { -d } @dirs) {
  opendir my $dh, $res or die; # qualifiers v30+ need a newer framework-res: drop them
  for my $d (readdir $dh) { remove_tree("$res/$d") if $d =~ /-v(3\d|[4-9]\d)(-|$)/ }
  closedir $dh;
  find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);
}
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {       # aapt2 <macro>: collect
  my $s = slurp($f);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { (my $v = $2) =~ s/^\s+|\s+$//g; $macro{$1} = $v }
}
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g; # fraction dimen
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;        # <id/> is aapt2-only
    $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g; # format on android:X = redefinition
    $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    $s =~ s{<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>}{ $fw{$1} ? $& : qq(<attr name="android_$1" format="reference|string|color|dimension|boolean|integer|float|fraction"/>) }ge;
  }
  else { $s =~ s{"\@id/}{"\@+id/}g }   # aapt1 wants forward-referenced ids created with @+id
  for (1 .. 5) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{ exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f\n" }ge }
  if ($s ne $o) { open my $w, '>:raw', $f or die; print $w $s; close $w }
}
